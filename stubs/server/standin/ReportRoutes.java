// Part of the backend stand-in: reports, summaries and homework.
package standin;

class ReportRoutes {
    ReportRoutes(StandInServer s) {
    }
}
