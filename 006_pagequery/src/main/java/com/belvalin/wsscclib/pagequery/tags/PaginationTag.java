/*
 * Abstract JSP body tag that pages a result: subclasses supply the record count, an object for the
 * current page and two hooks, while this class derives page numbers from a request parameter and
 * renders the paging HTML. doStartTag runs the start hook and puts getRecordOfCurrentPage's result
 * in a request attribute named by output. doEndTag runs the end hook and then writes, in order, a
 * hidden form that replays the request's parameters, a script function that sets the page field
 * and submits that form, the filled banner, and the buffered body. Banners are templates whose
 * {..} tokens fillPagingBanner swaps for counts, row ranges, javascript: links and the page-group
 * and jump-box HTML. The tid ties these pieces together: it names the page parameter, the form,
 * the submit function and the jump input, so tags on one page need distinct ids.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TryCatchFinally;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PaginationTag extends BodyTagSupport implements TryCatchFinally {
	/**
	 * Only used to log, at debug level, a page parameter that fails to parse as an integer.
	 */
	protected static Log log = LogFactory.getLog(PaginationTag.class);

    /**
     * Name of the hidden field the paging form sends with this tag's tid as its value, marking
     * which tag on the page triggered the submit.
     */
    public static final String PAGE_ACTIVE_PARAM = "page_active";
    /**
     * Prefix of the request parameter holding the requested page number; getPageParameterName
     * appends the tid, so tid "a" gives page_a.
     */
    public static final String PAGE_PARAM = "page_";
    public static final String TAG_ATTRIBUTES_NAME_PREFIX = "pt_";
    /**
     * Prefix of the jump-box input name, joined to the tid by getNameOfJumpInput.
     */
    public static final String BANNER_JUMP_FIELD_PREFIX = "jp_";
    /**
     * Banner template tokens; fillPagingBanner swaps each one for the text getValueOfPageParameter
     * computes for it.
     */
    public static final String PAGE_SIZE_TOKEN = "{ps}";
    public static final String CURRENT_PAGE_START_ROW_TOKEN = "{prs}";
    public static final String CURRENT_PAGE_END_ROW_TOKEN = "{pre}";
    public static final String TOTAL_ROWS_TOKEN = "{tr}";

    public static final String CURRENT_PAGE_TOKEN = "{cp}";
    public static final String TOTAL_PAGE_TOKEN = "{tp}";
    public static final String FIRST_PAGE_TOKEN = "{fp}";
    public static final String PREVIOURS_PAGE_TOKEN = "{pp}";
    public static final String NEXT_PAGE_TOKEN = "{np}";
    public static final String LAST_PAGE_TOKEN = "{lp}";
    public static final String GPOUP_PAGE_TOKEN = "{gp}";
    public static final String JUMP_PAGE_TOKEN = "{jp}";
    /**
     * The order here is the order fillPagingBanner substitutes tokens, so text inserted for one
     * token is still scanned for the tokens that come after it.
     */
    public static final String[] PAGING_BANNER_PARAMS = {
        PaginationTag.CURRENT_PAGE_START_ROW_TOKEN,
        PaginationTag.CURRENT_PAGE_END_ROW_TOKEN,
        PaginationTag.TOTAL_ROWS_TOKEN,
        PaginationTag.PAGE_SIZE_TOKEN,
        PaginationTag.CURRENT_PAGE_TOKEN,
        PaginationTag.TOTAL_PAGE_TOKEN,
        PaginationTag.FIRST_PAGE_TOKEN,
        PaginationTag.PREVIOURS_PAGE_TOKEN,
        PaginationTag.NEXT_PAGE_TOKEN,
        PaginationTag.LAST_PAGE_TOKEN,
        PaginationTag.GPOUP_PAGE_TOKEN,
        PaginationTag.JUMP_PAGE_TOKEN };


  /**
   * Default banner pieces. They are public and not final, but each tag copies them into its fields
   * when it is constructed, and the combined defaults below are concatenated once at class
   * initialisation, so later changes to a piece do not reach the combined strings.
   */
  public static String DEFAULT_PAGING_BANNER_RECORD_COUNT         = "共" + TOTAL_ROWS_TOKEN + "条记录";
  public static String DEFAULT_PAGING_BANNER_RECORD_RANGE         = "当前" + CURRENT_PAGE_START_ROW_TOKEN + "到" +
                                                                       CURRENT_PAGE_END_ROW_TOKEN + "条";
  public static String DEFAULT_PAGING_BANNER_PAGE_COUNT           = "共" + CURRENT_PAGE_TOKEN + "/" +
                                                                       TOTAL_PAGE_TOKEN + "页";
  public static String DEFAULT_PAGING_BANNER_PAGE_SIZE            = "每页" + PAGE_SIZE_TOKEN + "条";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_FULL       = "<span class='mypagelink'>[<a href='" +
                                                                       FIRST_PAGE_TOKEN + "'>首页</a>/<a href='" +
                                                                       PREVIOURS_PAGE_TOKEN + "'>上页</a>] " +
                                                                       GPOUP_PAGE_TOKEN + " [<a href='" +
                                                                       NEXT_PAGE_TOKEN + "'>下页</a>/<a href='" +
                                                                       LAST_PAGE_TOKEN + "'>末页</a>]</span>";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_FIRST      = "<span class='mypagelink'>[首页/上页] " +
                                                                       GPOUP_PAGE_TOKEN + " [<a href='" +
                                                                       NEXT_PAGE_TOKEN + "'>下页</a>/<a href='" +
                                                                       LAST_PAGE_TOKEN + "'>末页</a>]</span>";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_LAST       = "<span class='mypagelink'>[<a href='" +
                                                                       FIRST_PAGE_TOKEN + "'>首页</a>/<a href='" +
                                                                       PREVIOURS_PAGE_TOKEN + "'>上页</a>] " +
                                                                       GPOUP_PAGE_TOKEN + " [下页/末页]</span>";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_ONEPAGE    = "<span class='mypagelink'>[首页/上页] " +
      																	 GPOUP_PAGE_TOKEN + " [下页/末页]</span>";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_EMPTY      = "<span class='mypagelink'>[首页/上页][下页/末页]</span>";
  public static String DEFAULT_PAGING_BANNER_NAVIGATOR_JUMPPAGE   = JUMP_PAGE_TOKEN;
  /**
   * Combined defaults returned while the matching whole-banner field is null; unlike getAllBanner
   * they do not include the jump-page token.
   */
  public static String DEFAULT_PAGING_BANNER_FULL                 = DEFAULT_PAGING_BANNER_RECORD_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_RECORD_RANGE +
                                                                       "&nbsp" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_SIZE +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_NAVIGATOR_FULL;
  public static String DEFAULT_PAGING_BANNER_FIRST                = DEFAULT_PAGING_BANNER_RECORD_COUNT +
	                                                                   "&nbsp;" +
	                                                                   DEFAULT_PAGING_BANNER_RECORD_RANGE +
	                                                                   "&nbsp" +
	                                                                   DEFAULT_PAGING_BANNER_PAGE_COUNT +
	                                                                   "&nbsp;" +
	                                                                   DEFAULT_PAGING_BANNER_PAGE_SIZE +
	                                                                   "&nbsp;" +
	                                                                   DEFAULT_PAGING_BANNER_NAVIGATOR_FIRST;
  public static String DEFAULT_PAGING_BANNER_LAST                 = DEFAULT_PAGING_BANNER_RECORD_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_RECORD_RANGE +
                                                                       "&nbsp" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_SIZE +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_NAVIGATOR_LAST;
  public static String DEFAULT_PAGING_BANNER_ONEPAGE              = DEFAULT_PAGING_BANNER_RECORD_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_RECORD_RANGE +
                                                                       "&nbsp" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_SIZE +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_NAVIGATOR_ONEPAGE;
  public static String DEFAULT_PAGING_BANNER_NO_ITEM_FOUND        = DEFAULT_PAGING_BANNER_RECORD_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_RECORD_RANGE +
                                                                       "&nbsp" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_COUNT +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_PAGE_SIZE +
                                                                       "&nbsp;" +
                                                                       DEFAULT_PAGING_BANNER_NAVIGATOR_EMPTY;
  /**
   * Placed between page numbers in the page group.
   */
  public static String DEFAULT_PAGING_BANNER_GROUP_SEPCHAR        = ",";
  /**
   * Template for the current page in the group; {0} becomes the page number.
   */
  public static String DEFAULT_PAGING_BANNER_PAGE_SELECT          = "<STRONG>{0}</STRONG>";
  /**
   * Template for every other page in the group; {0} becomes a javascript: call to the submit
   * function and {1} the page number.
   */
  public static String DEFAULT_PAGING_BANNER_PAGE_UNSELECT        = "<a href=\"{0}\">{1}</a>";
  public static String DEFAULT_PAGING_BANNER_JUMPPAGE_TYPE        = "text";
  /**
   * Jump-box template: {0} becomes the submit call reading the input's value and appears twice,
   * for the link click and for Enter in the box; {1} is the input name, {2} the current page and
   * {3} the digit count of the page count, used for both maxLength and size. The doubled brace in
   * the keypress handler survives replacement as the opening brace of the if block.
   */
  public static String DEFAULT_PAGING_BANNER_JUMPPAGE_INPUT       = "<a href=\"#\" onclick=\"{0};return false;\">跳到</a>" +
                                                                      "<input class=\"jump\" name=\"{1}\" value=\"{2}\" maxLength={3} size={3} onkeypress=\"if(event.keyCode==13){{0};}\"/>页";

  /**
   * Starting values copied into each new tag's pagesize and groupsize.
   */
  public static int DEFAULT_PAGE_SIZE  = 20;
  public static int DEFAULT_GROUP_SIZE = 8;

  public static String getTagAttributeName(String tid) {
    return PaginationTag.TAG_ATTRIBUTES_NAME_PREFIX + tid;
  }

  public static String getPageParameterName(String tid) {
    return PaginationTag.PAGE_PARAM + tid;
  }

  /**
   * Instance id; the page parameter, form, submit function and jump input names are all built from
   * it.
   */
  private String  tid                   = null;
  /**
   * Rows per page; must be positive, since getPageCount divides by it and zero throws
   * ArithmeticException.
   */
  private int     pagesize              = PaginationTag.DEFAULT_PAGE_SIZE;
  /**
   * Maximum number of page links shown at once in the page group.
   */
  private int     groupsize             = PaginationTag.DEFAULT_GROUP_SIZE;
  /**
   * Name of the request attribute that doStartTag fills with getRecordOfCurrentPage's result.
   */
  private String  output                = null;
  /**
   * When true, doEndTag writes the banner, and isHasBanner also becomes true so the form and
   * script that the banner links call are written too.
   */
  private boolean show                  = true;
  /**
   * Writes the form and script even when show is false.
   */
  private boolean hasBanner             = false;
  private String  decorators;
  /**
   * Piece and navigator templates, used by getAllBanner and getNavigatorSource.
   */
  private String  paging_banner_page_size       = PaginationTag.DEFAULT_PAGING_BANNER_PAGE_SIZE;
  private String  paging_banner_record_count    = PaginationTag.DEFAULT_PAGING_BANNER_RECORD_COUNT;
  private String  paging_banner_record_range    = PaginationTag.DEFAULT_PAGING_BANNER_RECORD_RANGE;
  private String  paging_banner_page_count      = PaginationTag.DEFAULT_PAGING_BANNER_PAGE_COUNT;

  private String paging_banner_navigator_full     = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_FULL;
  private String paging_banner_navigator_first    = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_FIRST;
  private String paging_banner_navigator_last     = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_LAST;
  private String paging_banner_navigator_onepage  = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_ONEPAGE;
  private String paging_banner_navigator_empty    = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_EMPTY;
  private String paging_banner_navigator_jumppage = PaginationTag.DEFAULT_PAGING_BANNER_NAVIGATOR_JUMPPAGE;

  /**
   * Whole-banner fields: null selects the static combined default; any non-null value makes the
   * getter assemble the banner from the piece fields instead, and the stored text itself is not
   * read.
   */
  private String paging_banner_full               = null;
  private String paging_banner_first              = null;
  private String paging_banner_last               = null;
  private String paging_banner_onepage            = null;
  private String paging_banner_no_item_found      = null;
  private String paging_banner_group_sepchar      = PaginationTag.DEFAULT_PAGING_BANNER_GROUP_SEPCHAR;
  private String paging_banner_page_select        = PaginationTag.DEFAULT_PAGING_BANNER_PAGE_SELECT;
  private String paging_banner_page_unselect      = PaginationTag.DEFAULT_PAGING_BANNER_PAGE_UNSELECT;
  private String paging_banner_jumppage_input     = PaginationTag.DEFAULT_PAGING_BANNER_JUMPPAGE_INPUT;

  public boolean isEmpty() {
    return (getRecordCount() == 0);
  }

  public boolean isOnePage() {
    return (getPageCount() == 1);
  }

  public boolean isFirstPage() {
    return (getCurrentPage() == 1);
  }

  public boolean isLastPage() {
    return (getCurrentPage() == getPageCount());
  }

  /**
   * Rounds up: 45 records with pagesize 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages; 40 records
   * give exactly 2, and 0 records give 0.
   */
  public int getPageCount() {
    int recordCount = getRecordCount();
    if (recordCount % pagesize == 0) {
      return recordCount / pagesize;
    }
    else {
      return recordCount / pagesize + 1;
    }
  }

  public String getPageParameterName() {
    return PaginationTag.getPageParameterName(getTid());
  }

  /**
   * Reads the page number from the request on every call and clamps it to 1..page count, so with 3
   * pages "0" gives 1 and "99" gives 3. A missing or non-numeric value falls back to 1, or to 0
   * when there are no records.
   */
  public int getCurrentPage() {
    String sPage = pageContext.getRequest().getParameter(getPageParameterName());

    if (sPage != null) {
      try {
        int iPage = Integer.parseInt(sPage);

        // With zero pages the second branch turns any parsed value above 0 into 0.
        if (iPage < 1) {
          iPage = 1;
        }
        else if (iPage > getPageCount()) {
          iPage = getPageCount();
        }

        return iPage;
      }
      catch (NumberFormatException e) {
        if (log.isDebugEnabled()) {
          log.debug(e);
        }
      }
    }

    return getPageCount() > 0 ? 1 : 0;
  }

  /**
   * Form name is pageform plus the tid; the submit function name and the script both refer to the
   * form by this name.
   */
  public String getNameOfParamsTransForm() {
    return "pageform" + getTid();
  }

  public String getSubmitFunctionName() {
    return "submit" + getNameOfParamsTransForm();
  }

  /**
   * Builds a form with no action or method, so browsers submit it by GET to the current document
   * URL, carrying each request parameter forward as a hidden input so other request state survives
   * a page change.
   */
  public String getHtmlOfParamsTransForm() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<form name=\"" + getNameOfParamsTransForm() + "\">" + "\n");
    Map    map     = pageContext.getRequest().getParameterMap();
    Set    keys    = map.keySet();
    Iterator itrkey  = keys.iterator();
    // These two are skipped because the form writes its own fields for them below; replaying them
    // would send a second field of the same name.
    String[] excludes = new String[] { getPageParameterName(), PAGE_ACTIVE_PARAM };

    while (itrkey.hasNext()) {
      String key   = (String) itrkey.next();
      // Only the first value of a multi-valued parameter is carried forward.
      String value = ((String[]) map.get(key))[0];
      boolean hit = false;

      for (int i = 0; i < excludes.length; i++) {
        if (key.equals(excludes[i])) {
          hit = true;

          break;
        }
      }

      if (!hit) {
        // request values are escaped so they cannot break out of the attribute
        buffer.append("<input type=hidden name=\"" +
                      StringEscapeUtils.escapeHtml(key) +
                      "\" value=\"" +
                      StringEscapeUtils.escapeHtml(value) +
                      "\"/>" +
                      "\n");
      }
    }

    // Empty page field; the submit function sets its value just before submitting.
    buffer.append("<input type='hidden' name='" +
                  getPageParameterName() +
                  "'/>\n");
    buffer.append("<input type='hidden' name='" +
    		PAGE_ACTIVE_PARAM + "' value='" + getTid() +
    		"'/>\n");
    // Subclass hook for extra hidden inputs, inserted before the form closes.
    buffer.append(extraParams());
    buffer.append("</form>\n");

    return buffer.toString();
  }

  /**
   * Must return HTML, possibly empty, to place inside the form; a null is appended by StringBuffer
   * as the text null.
   */
  protected abstract String extraParams();

  /**
   * Emits a function named by getSubmitFunctionName that takes a page number, writes it into the
   * form's page field and submits the form. Every javascript: link in the banner calls it, so it
   * must be on the page whenever the banner is.
   */
  public String getHtmlOfPageNavigationJS() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("<SCRIPT>\n");
    buffer.append("function " + getSubmitFunctionName() + "(page) {" + "\n");
    buffer.append("document." + getNameOfParamsTransForm() + "." +
                  getPageParameterName() + ".value=page;" + "\n");
    buffer.append("  document." + getNameOfParamsTransForm() + ".submit();" +
                  "\n");
    buffer.append("}");
    buffer.append("</SCRIPT>\n");

    return buffer.toString();
  }

  /**
   * The neighbour-target methods return 0 to mean no target: when there are no pages, or when the
   * current page is already at the end in that direction. Example: on page 3 of 3, nextPage and
   * lastPage give 0, previousPage gives 2 and firstPage gives 1. A link built with 0 is clamped to
   * page 1 by getCurrentPage; the default first and last navigators leave those links out.
   */
  public int nextPage(int currPage, int pageCount) {
    if ((pageCount == 0) || (currPage >= pageCount)) {
      return 0;
    }

    return ++currPage;
  }

  public int previousPage(int currPage, int pageCount) {
    if ((pageCount == 0) || (currPage <= 1)) {
      return 0;
    }

    return --currPage;
  }

  public int firstPage(int currPage, int pageCount) {
    if ((pageCount == 0) || (currPage == 1)) {
      return 0;
    }

    return 1;
  }

  public int lastPage(int currPage, int pageCount) {
    if ((pageCount == 0) || (currPage == pageCount)) {
      return 0;
    }

    return pageCount;
  }

  /**
   * Joins the group's pages with the separator, rendering the current page through the select
   * template and the rest as links. For current page 7 in group 6..13 this gives a link for 6, the
   * selected 7, then links for 8 to 13. Returns an empty string when there are no pages.
   */
  public String getHtmlOfPageGroup(int currPage, int pageCount) {
    int[] pages = getPageGroup(currPage, pageCount);

    if (pages == null) {
      return "";
    }

    String result = "";

    for (int i = 0; i < pages.length; i++) {
      if (i > 0) {
        result = result + getPaging_banner_group_sepchar();
      }

      if (currPage == pages[i]) {
        result = result + StringUtils.replace(getPaging_banner_page_select(),
                                              "{0}", pages[i] + "");
      }
      else {
        // {0} is replaced before {1}; the inserted javascript: call contains no {1}, so the number
        // lands only where the template asks for it.
        result = result +
            StringUtils.replace(StringUtils.replace(getPaging_banner_page_unselect(),
                                                   "{0}",
                                                   "javascript:" +
                                                   getSubmitFunctionName() +
                                                   "(" + pages[i] + ")"), "{1}",
                                pages[i] + "");
      }
    }

    return result;
  }

  /**
   * Fills the jump-box template, or returns empty when there are no pages. Example: on page 4 of
   * 120 pages the box shows 4 and allows 3 digits.
   */
  public String getHtmlOfJumpPage(int currPage, int pageCount) {
    if (pageCount == 0) {
      return "";
    }

    String result = "";

    // The submit call reads the box through document.all by the input's name, which {1} also puts
    // into the name attribute.
    result = StringUtils.replace(getPaging_banner_jumppage_input(), "{0}",
                                 getSubmitFunctionName() +
                                 "(document.all." + getNameOfJumpInput() +
                                 ".value)");
    result = StringUtils.replace(result, "{1}", getNameOfJumpInput());
    result = StringUtils.replace(result, "{2}", "" + currPage);
    result = StringUtils.replace(result, "{3}", "" + getPageCountDigits());

    return result;
  }

  public String getNameOfJumpInput() {
    return PaginationTag.BANNER_JUMP_FIELD_PREFIX + getTid();
  }

  /**
   * Lets callers fill any template with the same tokens as the banner.
   */
  public String getHtmlOfExpression(String srcExp) {
    return fillPagingBanner(srcExp);
  }

  /**
   * Returns min(groupsize, pageCount) consecutive page numbers starting at
   * getFirstPageOfPageGroup, or null for no pages; 3 pages with groupsize 8 gives [1, 2, 3].
   */
  public int[] getPageGroup(int currPage, int pageCount) {
    if (pageCount == 0) {
      return null;
    }

    int[] pages = null;

    if (groupsize > pageCount) {
      pages = new int[pageCount];
    }
    else {
      pages = new int[groupsize];
    }

    setSequencedIntArray(pages, getFirstPageOfPageGroup(currPage, pageCount),
                         true);

    return pages;
  }

  /**
   * Centres the current page in a window of groupsize pages and slides the window to stay within
   * 1..pageCount. With groupsize 8 and 20 pages: page 10 gives 10 - 4 = 6, window 6..13; page 2
   * gives -2, raised to 1; page 18 gives 14, but 14 + 7 = 21 exceeds 20, so it becomes 13, window
   * 13..20.
   */
  public int getFirstPageOfPageGroup(int currPage, int pageCount) {
    if (groupsize > pageCount) {
      return 1;
    }

    if (groupsize == 1) {
      return currPage;
    }

    int halfsize  = groupsize / 2;
    int firstPage = currPage - halfsize;

    if (firstPage < 1) {
      firstPage = 1;
    }

    if (firstPage + groupsize - 1 > pageCount) {
      firstPage = pageCount - groupsize + 1;
    }

    return firstPage;
  }

  /**
   * Writes start, start+1, ... into each slot, or start, start-1, ... when asc is false; a null
   * array is ignored.
   */
  public void setSequencedIntArray(int[] intArray, int start, boolean asc) {
    if (intArray == null) {
      return;
    }

    int iSeq = start;

    for (int i = 0; i < intArray.length; i++) {
      intArray[i] = ((asc) ? iSeq++ : iSeq--);
    }
  }

  /**
   * Picks the navigator template with the same precedence as getHtmlOfPagingBanner.
   */
  public String getNavigatorSource() {
    if (isEmpty()) {
      return getPaging_banner_navigator_empty();
    }

    if (isOnePage()) {
      return getPaging_banner_navigator_onepage();
    }

    if (isFirstPage()) {
      return getPaging_banner_navigator_first();
    }

    if (isLastPage()) {
      return getPaging_banner_navigator_last();
    }

    return getPaging_banner_navigator_full();
  }

  /**
   * Checks run from most to least specific, and the order matters: with no records the current
   * page is 0, which equals the page count 0 and so also passes isLastPage, and a single page is
   * both first and last. Only a middle page reaches the full banner.
   */
  public String getHtmlOfPagingBanner() {
    if (isEmpty()) {
      return fillPagingBanner(getPaging_banner_no_item_found());
    }

    if (isOnePage()) {
      return fillPagingBanner(getPaging_banner_onepage());
    }

    if (isFirstPage()) {
      return fillPagingBanner(getPaging_banner_first());
    }

    if (isLastPage()) {
      return fillPagingBanner(getPaging_banner_last());
    }

    return fillPagingBanner(getPaging_banner_full());
  }

  /**
   * Replaces tokens in PAGING_BANNER_PARAMS order; each token's value is computed even when the
   * template lacks that token, and a null template stays null.
   */
  public String fillPagingBanner(String srcBanner) {
    String result = srcBanner;

    for (int i = 0; i < PaginationTag.PAGING_BANNER_PARAMS.length; i++) {
      result = StringUtils.replace(result, PaginationTag.PAGING_BANNER_PARAMS[i],
                                   getValueOfPageParameter(PaginationTag.PAGING_BANNER_PARAMS[i]));
    }

    return result;
  }

  /**
   * Maps a token to its text: counts and row numbers as decimals, navigation tokens as javascript:
   * calls to the submit function, and the group and jump tokens as their HTML. An unknown string
   * is returned unchanged, so replacing it with itself changes nothing.
   */
  public String getValueOfPageParameter(String param) {
    if (PaginationTag.TOTAL_ROWS_TOKEN.equals(param)) {
      return String.valueOf(getRecordCount());
    }

    if (PaginationTag.CURRENT_PAGE_START_ROW_TOKEN.equals(param)) {
      return String.valueOf(getPageRowRangStart());
    }

    if (PaginationTag.CURRENT_PAGE_END_ROW_TOKEN.equals(param)) {
      return String.valueOf(getPageRowRangEnd());
    }

    if (PaginationTag.PAGE_SIZE_TOKEN.equals(param)) {
      return String.valueOf(getPagesize());
    }

    if (PaginationTag.CURRENT_PAGE_TOKEN.equals(param)) {
      return String.valueOf(getCurrentPage());
    }

    if (PaginationTag.TOTAL_PAGE_TOKEN.equals(param)) {
      return String.valueOf(getPageCount());
    }

    if (PaginationTag.FIRST_PAGE_TOKEN.equals(param)) {
      return "javascript:" + getSubmitFunctionName() + "(" +
             firstPage(getCurrentPage(), getPageCount()) + ")";
    }

    if (PaginationTag.PREVIOURS_PAGE_TOKEN.equals(param)) {
      return "javascript:" + getSubmitFunctionName() + "(" +
             previousPage(getCurrentPage(), getPageCount()) + ")";
    }

    if (PaginationTag.NEXT_PAGE_TOKEN.equals(param)) {
      return "javascript:" + getSubmitFunctionName() + "(" +
             nextPage(getCurrentPage(), getPageCount()) + ")";
    }

    if (PaginationTag.LAST_PAGE_TOKEN.equals(param)) {
      return "javascript:" + getSubmitFunctionName() + "(" +
             lastPage(getCurrentPage(), getPageCount()) + ")";
    }

    if (PaginationTag.GPOUP_PAGE_TOKEN.equals(param)) {
      return getHtmlOfPageGroup(getCurrentPage(), getPageCount());
    }

    if (PaginationTag.JUMP_PAGE_TOKEN.equals(param)) {
      return getHtmlOfJumpPage(getCurrentPage(), getPageCount());
    }

    return param;
  }

  /**
   * First row number shown, 1-based: page 2 with pagesize 20 gives (2 - 1) * 20 + 1 = 21.
   */
  public int getPageRowRangStart() {
    if (getRecordCount() == 0) {
      return 0;
    }

    return (getCurrentPage() - 1) * getPagesize() + 1;
  }

  /**
   * Last row number shown, capped at the record count: page 3 of 45 records with pagesize 20 gives
   * min(60, 45) = 45.
   */
  public int getPageRowRangEnd() {
    if (getRecordCount() == 0) {
      return 0;
    }

    return Math.min(getCurrentPage() * getPagesize(), getRecordCount());
  }

  /**
   * Number of decimal digits in the page count, so 120 pages gives 3.
   */
  public int getPageCountDigits() {
    return ("" + getPageCount()).length();
  }

  /**
   * Joins the four piece templates and the given navigator with &nbsp; and appends the jump-page
   * template; used once a whole-banner field has been set.
   */
  public String getAllBanner(String navigator) {
    return getPaging_banner_record_count() + "&nbsp;" +
           getPaging_banner_record_range() + "&nbsp;" +
           getPaging_banner_page_count() + "&nbsp;" +
           getPaging_banner_page_size() + "&nbsp;" + navigator + "&nbsp;" +
           getPaging_banner_navigator_jumppage();
  }

  /**
   * Total number of records; called repeatedly while rendering, through getPageCount and the
   * row-range methods.
   */
  protected abstract int getRecordCount();

  /**
   * Value published under the output attribute for the tag body to use.
   */
  protected abstract Object getRecordOfCurrentPage();

  /**
   * The start hook runs before getRecordOfCurrentPage is called, so whatever it sets up is in
   * place by then. BodyTagSupport's doStartTag returns EVAL_BODY_BUFFERED, so the body is captured
   * in bodyContent for doEndTag to write after the banner.
   */
  public int doStartTag() throws JspException {
    beforeStartTag();
    pageContext.getRequest().setAttribute(getOutput(),
    		getRecordOfCurrentPage());

    
    return super.doStartTag();
  }

  protected abstract void beforeStartTag() throws JspException;
  
  
  /**
   * Runs the end hook, then writes to the enclosing writer, in order: the form and script when
   * isHasBanner holds, the banner when show holds, and the buffered body last. IO failures are
   * wrapped in JspException.
   */
  public int doEndTag() throws JspException {
	  beforeEndTag();
	  String body = bodyContent == null ? null : bodyContent
				.getString();
		JspWriter writer = getBodyOut();

		try {
			if (isHasBanner()) {
				writer.println(getHtmlOfParamsTransForm());
				writer.println(getHtmlOfPageNavigationJS());
			}
			if (isShow()) {
				writer.println(getHtmlOfPagingBanner());
			}
			if (body != null) {
				writer.print(body);
			}
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e);
		}

  }
  protected abstract void beforeEndTag() throws JspException;

  /**
   * Clears the id, the output name and several banner fields; the whole-banner getters then fall
   * back to their static defaults.
   */
  public void release() {
    tid      = null;
    output   = null;
    paging_banner_first   = null;
    paging_banner_full    = null;
    paging_banner_group_sepchar = null;
    paging_banner_last    = null;
    paging_banner_onepage = null;
    paging_banner_page_select   = null;
    super.release();
  }

  public int getGroupsize() {
    return groupsize;
  }

  public String getOutput() {
    return output;
  }

  public int getPagesize() {
    return pagesize;
  }

  public String getTid() {
    return tid;
  }

  public String getDecorators() {
    return decorators;
  }

  public void setGroupsize(int groupsize) {
    this.groupsize = groupsize;
  }

  public void setOutput(String output) {
    this.output = output;
  }

  public void setPagesize(int pagesize) {
    this.pagesize = pagesize;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public void setDecorators(String decorators) {
    this.decorators = decorators;
  }

  /**
   * Null gives the static default; otherwise the banner is assembled from the piece fields and the
   * first-page navigator.
   */
  public String getPaging_banner_first() {
    return (paging_banner_first == null) ? PaginationTag.DEFAULT_PAGING_BANNER_FIRST : getAllBanner(getPaging_banner_navigator_first());
  }

  public String getPaging_banner_full() {
    return (paging_banner_full == null) ? PaginationTag.DEFAULT_PAGING_BANNER_FULL : getAllBanner(getPaging_banner_navigator_full());
  }

  public String getPaging_banner_last() {
    return (paging_banner_last == null) ? PaginationTag.DEFAULT_PAGING_BANNER_LAST : getAllBanner(getPaging_banner_navigator_last());
  }

  public String getPaging_banner_onepage() {
    return (paging_banner_onepage == null) ? PaginationTag.DEFAULT_PAGING_BANNER_ONEPAGE: getAllBanner(getPaging_banner_navigator_onepage());
  }

  public void setPaging_banner_first(String paging_banner_first) {
    this.paging_banner_first = paging_banner_first;
  }

  public void setPaging_banner_full(String paging_banner_full) {
    this.paging_banner_full = paging_banner_full;
  }

  public void setPaging_banner_last(String paging_banner_last) {
    this.paging_banner_last = paging_banner_last;
  }

  public void setPaging_banner_onepage(String paging_banner_onepage) {
    this.paging_banner_onepage = paging_banner_onepage;
  }

  public String getPaging_banner_group_sepchar() {
    return paging_banner_group_sepchar;
  }

  public String getPaging_banner_page_select() {
    return paging_banner_page_select;
  }

  public void setPaging_banner_group_sepchar(String paging_banner_group_sepchar) {
    this.paging_banner_group_sepchar = paging_banner_group_sepchar;
  }

  public void setPaging_banner_page_select(String paging_banner_page_select) {
    this.paging_banner_page_select = paging_banner_page_select;
  }

  public boolean isShow() {
    return show;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  public String getPaging_banner_no_item_found() {
    return (paging_banner_no_item_found == null) ? PaginationTag.DEFAULT_PAGING_BANNER_NO_ITEM_FOUND : getAllBanner(getPaging_banner_navigator_empty());
  }

  public void setPaging_banner_no_item_found(String paging_banner_no_item_found) {
    this.paging_banner_no_item_found = paging_banner_no_item_found;
  }

  public String getPaging_banner_page_unselect() {
    return paging_banner_page_unselect;
  }

  public void setPaging_banner_page_unselect(String paging_banner_page_unselect) {
    this.paging_banner_page_unselect = paging_banner_page_unselect;
  }

  public String getPaging_banner_navigator_empty() {
    return paging_banner_navigator_empty;
  }

  public String getPaging_banner_navigator_first() {
    return paging_banner_navigator_first;
  }

  public String getPaging_banner_navigator_full() {
    return paging_banner_navigator_full;
  }

  public String getPaging_banner_navigator_last() {
    return paging_banner_navigator_last;
  }

  public String getPaging_banner_navigator_onepage() {
    return paging_banner_navigator_onepage;
  }

  public String getPaging_banner_page_count() {
    return paging_banner_page_count;
  }

  public String getPaging_banner_record_count() {
    return paging_banner_record_count;
  }

  public String getPaging_banner_record_range() {
    return paging_banner_record_range;
  }

  public void setPaging_banner_navigator_empty(String paging_banner_navigator_empty) {
    this.paging_banner_navigator_empty = paging_banner_navigator_empty;
  }

  public void setPaging_banner_navigator_first(String paging_banner_navigator_first) {
    this.paging_banner_navigator_first = paging_banner_navigator_first;
  }

  public void setPaging_banner_navigator_full(String paging_banner_navigator_full) {
    this.paging_banner_navigator_full = paging_banner_navigator_full;
  }

  public void setPaging_banner_navigator_last(String paging_banner_navigator_last) {
    this.paging_banner_navigator_last = paging_banner_navigator_last;
  }

  public void setPaging_banner_navigator_onepage(String paging_banner_navigator_onepage) {
    this.paging_banner_navigator_onepage = paging_banner_navigator_onepage;
  }

  public void setPaging_banner_page_count(String paging_banner_page_count) {
    this.paging_banner_page_count = paging_banner_page_count;
  }

  public void setPaging_banner_record_count(String paging_banner_record_count) {
    this.paging_banner_record_count = paging_banner_record_count;
  }

  public void setPaging_banner_record_range(String paging_banner_record_range) {
    this.paging_banner_record_range = paging_banner_record_range;
  }

  public String getPaging_banner_navigator_jumppage() {
    return paging_banner_navigator_jumppage;
  }

  public void setPaging_banner_navigator_jumppage(String paging_banner_navigator_jumppage) {
    this.paging_banner_navigator_jumppage = paging_banner_navigator_jumppage;
  }

  public String getPaging_banner_jumppage_input() {
    return paging_banner_jumppage_input;
  }

  public void setPaging_banner_jumppage_input(String paging_banner_jumppage_input) {
    this.paging_banner_jumppage_input = paging_banner_jumppage_input;
  }

  public String getPaging_banner_page_size() {
    return paging_banner_page_size;
  }

  public void setPaging_banner_page_size(String paging_banner_page_size) {
    this.paging_banner_page_size = paging_banner_page_size;
  }

	/**
	 * Writes to the enclosing writer so output goes past this tag's own body buffer; when there is
	 * no body content it uses the page's writer.
	 */
	public JspWriter getBodyOut() {
		if (bodyContent != null) {
			return bodyContent.getEnclosingWriter();
		} else {
			return pageContext.getOut();
		}
	}

	/**
	 * Rethrows so exceptions from the body or tag methods propagate unchanged; doFinally has
	 * nothing to clean up.
	 */
	public void doCatch(Throwable t) throws Throwable {
		throw t;
	}
	public void doFinally() {
		
	}

	/**
	 * True whenever show is, because the banner's links call the submit function and need the form
	 * and script.
	 */
	public boolean isHasBanner() {
		return hasBanner || show;
	}

	public void setHasBanner(boolean hasBanner) {
		this.hasBanner = hasBanner;
	}
	/**
	 * Only onEmpty, matched case-insensitively, is known; it is true when there are no records,
	 * and any other name gives false.
	 */
	public boolean hasEvent(String name){
		if ("onEmpty".equalsIgnoreCase(name))
			return isEmpty();
		return false;
	}
}
