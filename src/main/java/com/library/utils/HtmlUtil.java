/*
 * Static HTML helpers: one restyles every image to fit the screen width, the other strips markup
 * down to its text.
 */
package com.library.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 把内容中的图片宽度全部设置为屏的宽度 100%，高度设置为auto自适应
 * 过滤掉HTML标签，然后获取标签中的文字
 */
public class HtmlUtil {
    /**
     * 把内容中的图片宽度全部设置为屏的宽度 100%，高度设置为auto自适应
     */
    public static String getHtmlContent(String html) {
        Document doc = Jsoup.parse(html);
        Elements imgs = doc.getElementsByTag("img");
        if (imgs.size() != 0) {
            for (Element img : imgs) {
                img.attr("style", "max-width:100%;height:auto;");
            }
        }
        return doc.toString();
    }

    /**
     * 过滤掉HTML标签，然后获取标签中的文字
     * @param source 内容
     */
    public static String getOnlyTextFromHtml(String source) {
        // Null input gives an empty string.
        if(source == null)
            return "";
        // All whitespace is removed first, then anything between < and >. For example, <p>Hello
        // world</p> becomes Helloworld, so spaces between words are lost too.
        return source.replaceAll("\\s*|\t|\r|\n","").replaceAll("<[^>]*>", "");
    }
}
