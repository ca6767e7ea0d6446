// Part of the backend stand-in: attendance sign-in, the monthly record and exemption requests.
package standin;

class AttendanceRoutes {
    AttendanceRoutes(StandInServer s) {
    }
}
