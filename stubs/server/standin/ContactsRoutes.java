// Part of the backend stand-in: the address book and a person's card.
package standin;

class ContactsRoutes {
    ContactsRoutes(StandInServer s) {
    }
}
