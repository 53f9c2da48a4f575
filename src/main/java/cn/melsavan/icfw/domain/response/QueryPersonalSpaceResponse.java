/*
 * Response carrying a list of SpaceData and one MemberData; the constructor fills both with empty
 * objects, so a response built without setters never yields null.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.space.SpaceData;

import java.util.ArrayList;
import java.util.List;

public class QueryPersonalSpaceResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	
	private List<SpaceData> spaces;
	private MemberData member;
	
	public QueryPersonalSpaceResponse(){
		spaces = new ArrayList<SpaceData>();
		member = new MemberData();
	}

	public List<SpaceData> getSpaces() {
		return spaces;
	}

	/**
	 * Replaces the list outright; passing null undoes the constructor's non-null default.
	 */
	public void setSpaces(List<SpaceData> spaces) {
		this.spaces = spaces;
	}

	public MemberData getMember() {
		return member;
	}

	public void setMember(MemberData member) {
		this.member = member;
	}
	
}
