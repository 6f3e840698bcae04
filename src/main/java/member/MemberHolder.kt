package member

import app.model.MemberInfoModel

/**
 * The member info of this run, kept in memory for the rest of the app.
 */
object MemberHolder {
    /**
     * Null until member info is set; readers must handle its absence.
     */
    var memberInfo: MemberInfoModel? = null
}
