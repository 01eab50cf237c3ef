package shopbackend;

class AccountRoutes {
    static void register(ShopServer s) {
    }
}
