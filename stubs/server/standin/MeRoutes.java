// Part of the backend stand-in: the me tab's screens: profile, account, school binding, evaluations, feedback.
package standin;

class MeRoutes {
    MeRoutes(StandInServer s) {
    }
}
