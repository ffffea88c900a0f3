// Stand-in for the maker's library com.belvalin.framework (widget.library.extjs.form): a form field of an ExtJS page.
package com.belvalin.framework.widget.library.extjs.form;

import java.io.Serializable;

public class ExtField implements Serializable {

    private static final long serialVersionUID = 1L;
}
