package app.cardinfo

import issues.ListItem
import mvp.BaseView

interface CardInfoView : BaseView {
    fun showIssues(issues: List<ListItem>)
}
