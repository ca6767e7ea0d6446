// Part of the backend stand-in: the tab hosts, the home tab, notices, messages, SOS and the me tab.
package standin;

class HomeRoutes {
    HomeRoutes(StandInServer s) {
    }
}
