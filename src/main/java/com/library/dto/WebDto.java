/*
 * Gson target for one web item: a details string and a list of info entries, each holding content.
 */
package com.library.dto;

import java.util.List;

public class WebDto {
    public String details;
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
