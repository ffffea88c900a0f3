/*
 * Lets a page override one banner template of the enclosing pagination tag. The trimmed body text
 * is stored on the nearest PaginationTag ancestor, through the setter that bannerType selects from
 * the public static keys in a single if-else chain. The tag writes nothing itself and must sit
 * inside a pagination tag, which is checked at start. An unknown or null bannerType, or a tag
 * without body content, leaves the parent untouched.
 */
package com.belvalin.wsscclib.pagequery.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 支持页面中定义(自定义)分页参数
 * 
 * 为自定义分页banner产生一个参数
 * 
 *
 */
public class PageBannerTag extends BodyTagSupport {
    // --------------------------------------------------------Instance Variables

    protected static Log log = LogFactory.getLog(PageBannerTag.class);

    /** the paging_banner_record_count */
    public static String BANNER_RECORD_COUNT = "banner.record.count";

    /** the paging_banner_record_range */
    public static String BANNER_RECORD_RANGE = "banner.record.range";

    /** the paging_banner_page_count */
    public static String BANNER_PAGE_COUNT = "banner.page.count";

    /** the paging_banner_page_size */
    public static String BANNER_PAGE_SIZE = "banner.page.size";

    /** the paging_banner_navigator_full */
    public static String BANNER_NAVIGATOR_FULL = "banner.navigator.full";

    /** the paging_banner_navigator_first */
    public static String BANNER_NAVIGATOR_FIRST = "banner.navigator.first";

    /** the paging_banner_navigator_last */
    public static String BANNER_NAVIGATOR_LAST = "banner.navigator.last";

    /** the paging_banner_navigator_onepage */
    public static String BANNER_NAVIGATOR_ONE_PAGE = "banner.navigator.one";

    /** the paging_banner_navigator_empty */
    public static String BANNER_NAVIGATOR_EMPTY = "banner.navigator.empty";

    /** the paging_banner_navigator_jumppage */
    public static String BANNER_NAVIGATOR_JUMPPAGE = "banner.navigator.jumppage";

    /** the paging_banner_full */
    public static String BANNER_FULL = "banner.full";

    /** the paging_banner_first */
    public static String BANNER_FIRST = "banner.first";

    /** the paging_banner_last */
    public static String BANNER_LAST = "banner.last";

    /** the paging_banner_onepage */
    public static String BANNER_ONE_PAGE = "banner.one";

    /** the paging_banner_no_item_found */
    public static String BANNER_EMPTY = "banner.empty";

    /** the paging_banner_group_sepchar */
    public static String BANNER_GROUP_SEPCHAR = "banner.group.sepchar";

    /** the paging_banner_page_select */
    public static String BANNER_GROUP_SELECT_PAGE = "banner.group.selectpage";

    /** the paging_banner_page_unselect */
    public static String BANNER_GROUP_UNSELECT_PAGE = "banner.group.unselectpage";

    // ---------------------------- Instance Variables (from Properties)
    /**
     * banner type.
     */
    private String bannerType = null;

    // ----------------------------------------------------------- Methods
    // ------------------------------------------------------------ JSP Tag methods
    public int doStartTag() throws JspException {
        // Fails early outside a pagination tag, so doEndTag can rely on finding the ancestor.
        if(findAncestorWithClass(this,PaginationTag.class) == null)
            throw new JspTagException("this tag should be nested tag of pagination tag");

        // BodyTagSupport's default start buffers the body, which doEndTag then reads.
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        // Without body content nothing is overridden.
        if(this.getBodyContent() != null){
            // Trimmed so that surrounding whitespace and line breaks in the JSP do not end up in
            // the template.
            String body = getBodyContent().getString().trim();

            // The nearest enclosing pagination tag receives the value; with nested pagination tags
            // only the innermost one changes.
            PaginationTag pageTag = (PaginationTag)findAncestorWithClass(this,PaginationTag.class);

            // Keys are compared exactly and case-sensitively. Most keys feed the setter of
            // matching wording, but banner.navigator.one and banner.one feed the onepage setters,
            // banner.navigator.jumppage feeds setPaging_banner_jumppage_input, and banner.empty
            // feeds setPaging_banner_no_item_found.
            if(BANNER_RECORD_COUNT.equals(this.getBannerType())){
                pageTag.setPaging_banner_record_count(body);
            }else if(BANNER_RECORD_RANGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_record_range(body);
            }else if(BANNER_PAGE_COUNT.equals(this.getBannerType())){
                pageTag.setPaging_banner_page_count(body);
            }else if(BANNER_PAGE_SIZE.equals(this.getBannerType())){
                pageTag.setPaging_banner_page_size(body);
            }else if(BANNER_NAVIGATOR_FULL.equals(this.getBannerType())){
                pageTag.setPaging_banner_navigator_full(body);
            }else if(BANNER_NAVIGATOR_FIRST.equals(this.getBannerType())){
                pageTag.setPaging_banner_navigator_first(body);
            }else if(BANNER_NAVIGATOR_LAST.equals(this.getBannerType())){
                pageTag.setPaging_banner_navigator_last(body);
            }else if(BANNER_NAVIGATOR_ONE_PAGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_navigator_onepage(body);
            }else if(BANNER_NAVIGATOR_EMPTY.equals(this.getBannerType())){
                pageTag.setPaging_banner_navigator_empty(body);
            }else if(BANNER_NAVIGATOR_JUMPPAGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_jumppage_input(body);
            }else if(BANNER_FULL.equals(this.getBannerType())){
                pageTag.setPaging_banner_full(body);
            }else if(BANNER_FIRST.equals(this.getBannerType())){
                pageTag.setPaging_banner_first(body);
            }else if(BANNER_LAST.equals(this.getBannerType())){
                pageTag.setPaging_banner_last(body);
            }else if(BANNER_ONE_PAGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_onepage(body);
            }else if(BANNER_EMPTY.equals(this.getBannerType())){
                pageTag.setPaging_banner_no_item_found(body);
            }else if(BANNER_GROUP_SEPCHAR.equals(this.getBannerType())){
                pageTag.setPaging_banner_group_sepchar(body);
            }else if(BANNER_GROUP_SELECT_PAGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_page_select(body);
            }else if(BANNER_GROUP_UNSELECT_PAGE.equals(this.getBannerType())){
                pageTag.setPaging_banner_page_unselect(body);
            }
        }

        // Returns the parent's end result, so the rest of the page is still evaluated.
        return super.doEndTag();
    }

    public String getBannerType() {
        return bannerType;
    }

    /**
     * Must equal one of the static keys exactly for the body to take effect.
     */
    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

}
