/*
 * Keeps a navigation bar's title in step with the chosen store group. A tap on the title opens the
 * department page with the source tag and the bound group.
 */
package com.brisatix.rennevel.ui.viewcase

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.weltanix.ui.widget.SUINavBar
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo
import com.brisatix.rennevel.ui.store.domain.model.StoreGroupInfo
import router.Router

class ToolbarTitleController(val context: Context,
                             val toolbar: SUINavBar,
                             val from: String) {
    /**
     * The user is read once at construction, so later session changes do not alter the fallback
     * title.
     */
    private val user = UserSessionCache.getInstance().user
    private var groupInfo: StoreGroupInfo? = null

    fun bindGroupInfo(info: StoreGroupInfo?) {
        groupInfo = info
        when (info) {
            is MerchantInfo -> {
                showTitle(info.merchant_name, info.selectStoreName)
            }
            is DepartmentInfo -> {
                showTitle(info.department_name, info.selectStoreName)
            }
            else -> {
                // With no group bound, a group super admin gets the all-merchants title; anyone
                // else, including a null user, gets the all-departments title.
                if (user?.isGroupSuperAdmin == true){
                    showTitle("所有商户", null)
                }else{
                    showTitle("所有部门", null)
                }
            }
        }
    }

    fun showTitle(title: String, store: String?) {
        toolbar.setTitle(title)
                .showSelectIcon()
                .setMainTitleClickListener { openDepartmentPage() }
        // An empty or null store name leaves the title alone at size 17; otherwise the title
        // shrinks to 14 to make room for the subtitle.
        if (TextUtils.isEmpty(store)) {
            toolbar.setTitleSize(17f).hideSubtitle()
        } else {
            toolbar.setTitleSize(14f).setSubtitle(store).showSubtitle()
        }
    }

    private fun openDepartmentPage() {
        val bundle = Bundle()
        bundle.putString("from", from)
        groupInfo?.let {
            bundle.putSerializable("store_group_info", it)
        }
        Router.getInstance().build("/app/page/receipt/departments")
            .withBundle(bundle)
            .navigate(context)
    }
}
