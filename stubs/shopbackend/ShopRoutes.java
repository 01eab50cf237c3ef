package shopbackend;

class ShopRoutes {
    static void register(ShopServer s) {
    }
}
