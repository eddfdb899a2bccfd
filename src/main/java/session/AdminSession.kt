package session

/** The signed-in admin's session, which AdminLogoutRequest ends. */
class AdminSession
