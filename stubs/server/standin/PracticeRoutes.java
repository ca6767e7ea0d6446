// Part of the backend stand-in: the internship plan, application, change, records and scores.
package standin;

class PracticeRoutes {
    PracticeRoutes(StandInServer s) {
    }
}
