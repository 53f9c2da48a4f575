/*
 * Serializable holder for one reported fault code, with its date, its Chinese definition and its
 * full translated text. All five fields start as empty strings, so a fresh record returns "" from
 * every getter, and only a setter given null makes one return null. serialVersionUID is fixed at
 * 1, so stored instances stay readable after compatible changes.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class CarFaultCodeData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id="";
	
	private String code ="";//故障码编号
	
	private String happenDate="";//故障发生日期
	
	private String definitionCn="";//定义中文解释
	
	private String information="";//信息全文翻译

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHappenDate() {
		return happenDate;
	}

	public void setHappenDate(String happenDate) {
		this.happenDate = happenDate;
	}

	public String getDefinitionCn() {
		return definitionCn;
	}

	public void setDefinitionCn(String definitionCn) {
		this.definitionCn = definitionCn;
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}
}
