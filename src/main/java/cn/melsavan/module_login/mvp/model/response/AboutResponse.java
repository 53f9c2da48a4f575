/*
 * Extends LMResponse with a list of HtmlPathData entries, which stays null until it is set.
 */
package cn.melsavan.module_login.mvp.model.response;

import cn.melsavan.module_login.mvp.model.entity.HtmlPathData;

import http.LMResponse;

import java.util.List;

public class AboutResponse extends LMResponse {
    private List<HtmlPathData> htmlPaths;

    public List<HtmlPathData> getHtmlPaths() {
        return htmlPaths;
    }

    /**
     * Stores the given list reference as is, with no copy.
     */
    public void setHtmlPaths(List<HtmlPathData> htmlPaths) {
        this.htmlPaths = htmlPaths;
    }
}
