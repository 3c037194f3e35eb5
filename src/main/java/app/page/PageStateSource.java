/*
 * Redeclares PageHost's visibility, mode and cache methods without adding members.
 */
package app.page;

public interface PageStateSource extends PageHost{

    @Override
    boolean isPageVisible();

    @Override
    int getPageMode();

    @Override
    boolean isPageCacheable();
}
