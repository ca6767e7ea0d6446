// Part of the backend stand-in: the news and Q\&A circle.
package standin;

class CircleRoutes {
    CircleRoutes(StandInServer s) {
    }
}
