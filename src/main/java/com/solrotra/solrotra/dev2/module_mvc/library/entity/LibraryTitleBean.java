/*
 * Header row of type LIBRARY_TITLE that carries only a title.
 */
package com.solrotra.solrotra.dev2.module_mvc.library.entity;

public class LibraryTitleBean extends LibraryBean {

    public LibraryTitleBean(String title) {
        super(LIBRARY_TITLE);
        setTitle(title);
    }
}
