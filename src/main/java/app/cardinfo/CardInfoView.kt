/*
 * Contract the presenter uses to hand the fragment its prepared list rows.
 */
package app.cardinfo

import app.items.Item as ListItem
import mvp.BaseView

interface CardInfoView : BaseView {
    fun showIssues(issues: List<ListItem>)
}
