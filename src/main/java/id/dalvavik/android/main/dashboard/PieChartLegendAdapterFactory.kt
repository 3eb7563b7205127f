/*
 * A function object that builds a new DashboardPieChartAdapter on every call.
 */
package id.dalvavik.android.main.dashboard

object PieChartLegendAdapterFactory : () -> DashboardPieChartAdapter {
    override fun invoke(): DashboardPieChartAdapter {
        return DashboardPieChartAdapter()
    }
}
