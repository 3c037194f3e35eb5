package com.brisatix.ui.qmui.widget.section;

/**
 * A sectioned list whose rows use the plain QMUIStickySectionAdapter.ViewHolder.
 */
public abstract class QMUIDefaultStickySectionAdapter<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>>
        extends QMUIStickySectionAdapter<H, T, QMUIStickySectionAdapter.ViewHolder> {
}
