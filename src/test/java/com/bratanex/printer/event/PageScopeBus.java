package com.bratanex.printer.event;

/**
 * Nothing stops the screens that earlier tests launched in this JVM, so they stay registered on
 * the page-scope bus and would each answer this test's events too. A test calls reset() before it
 * launches the app, so that only its own screens are registered.
 */
public final class PageScopeBus {
    private PageScopeBus() {}

    public static void reset() {
        MyEventBus.pageScopeInstance = null;
    }
}
