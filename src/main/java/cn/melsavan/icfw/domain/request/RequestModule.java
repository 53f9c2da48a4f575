/*
 * Generic wrapper around a list of T that Gson reads and writes under the JSON key "Info"; the
 * list is kept as passed, not copied.
 */
package cn.melsavan.icfw.domain.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模块的公共行为类定义
 * 
 */
public class RequestModule<T>  {
    @SerializedName("Info")
	private List<T> info;
    
    public RequestModule(List<T> info)
    {
    	this.info=info;
    }


    public void setInfo(List<T> info) {
        this.info = info;
    }


    public List<T> getInfo() {
        return info;
    }

}
