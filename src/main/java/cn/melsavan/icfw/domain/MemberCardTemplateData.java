/*
 * Serializable class with no fields, only a fixed serial version id.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MemberCardTemplateData implements Serializable {

    private static final long serialVersionUID = 1L;
}
