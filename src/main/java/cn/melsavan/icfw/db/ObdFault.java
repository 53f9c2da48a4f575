/*
 * Holds one fault record as eight plain fields, with a getter and a setter for each. The
 * constructor fills all of them at once, and nothing is checked or converted, so null values pass
 * through as given. toString prints every field in declaration order, which makes a whole record
 * readable in one log line.
 */
package cn.melsavan.icfw.db;

public class ObdFault {
	private int dof_id;
	private String dof_name;
	private String definition_cn;
	private String definition_en;
	private String category;
	/**
	 * The spelling infomation is shared by this field, its getter and setter, and the toString
	 * label, so a rename has to change all of them.
	 */
	private String infomation;
	private String dof_type;
	private String dof_car;
	public int getDof_id() {
		return dof_id;
	}
	public void setDof_id(int dof_id) {
		this.dof_id = dof_id;
	}
	public String getDof_name() {
		return dof_name;
	}
	public void setDof_name(String dof_name) {
		this.dof_name = dof_name;
	}
	public String getDefinition_cn() {
		return definition_cn;
	}
	public void setDefinition_cn(String definition_cn) {
		this.definition_cn = definition_cn;
	}
	public String getDefinition_en() {
		return definition_en;
	}
	public void setDefinition_en(String definition_en) {
		this.definition_en = definition_en;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getInfomation() {
		return infomation;
	}
	public void setInfomation(String infomation) {
		this.infomation = infomation;
	}
	public String getDof_type() {
		return dof_type;
	}
	public void setDof_type(String dof_type) {
		this.dof_type = dof_type;
	}
	public String getDof_car() {
		return dof_car;
	}
	public void setDof_car(String dof_car) {
		this.dof_car = dof_car;
	}
	/**
	 * The arguments follow the field declaration order. Seven of them are Strings, so swapping two
	 * of them still compiles and silently stores the values in the wrong fields.
	 */
	public ObdFault(int dof_id, String dof_name, String definition_cn,
					String definition_en, String category, String infomation,
					String dof_type, String dof_car) {
		this.dof_id = dof_id;
		this.dof_name = dof_name;
		this.definition_cn = definition_cn;
		this.definition_en = definition_en;
		this.category = category;
		this.infomation = infomation;
		this.dof_type = dof_type;
		this.dof_car = dof_car;
	}
	@Override
	public String toString() {
		return "ObdFault [dof_id=" + dof_id + ", dof_name=" + dof_name
				+ ", definition_cn=" + definition_cn + ", definition_en="
				+ definition_en + ", category=" + category + ", infomation="
				+ infomation + ", dof_type=" + dof_type + ", dof_car="
				+ dof_car + "]";
	}

}
