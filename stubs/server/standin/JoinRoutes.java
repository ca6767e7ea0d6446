// Part of the backend stand-in: the recruit tab and the resume.
package standin;

class JoinRoutes {
    JoinRoutes(StandInServer s) {
    }
}
