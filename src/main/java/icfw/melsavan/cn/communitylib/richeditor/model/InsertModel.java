/*
 * Serializable description of one item inserted into RichEditor: the rule character, the id that
 * goes into the output link and the content shown after the rule.
 */
package icfw.melsavan.cn.communitylib.richeditor.model;

import java.io.Serializable;

/**
 * 编辑框中插入的特殊内容: 规则("@" 用户 / "#" 话题)、对应 id 与显示的名称
 */
public class InsertModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * RichEditor treats "#" as a topic wrapped on both sides. Every other value, such as "@", is
     * used as a prefix and exported as a user link.
     */
    private String insertRule;
    private String insertId;
    private String insertContent;

    public InsertModel(String insertRule, String insertId, String insertContent) {
        this.insertRule = insertRule;
        this.insertId = insertId;
        this.insertContent = insertContent;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public void setInsertRule(String insertRule) {
        this.insertRule = insertRule;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }
}
