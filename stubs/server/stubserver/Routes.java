package stubserver;

/**
 * Server stand-in: one module's paths. Each module has its own Routes class, listed in
 * StubServer.ROUTES, and its own top-level section of seed.json (StubServer.section).
 */
public interface Routes {
    void register(StubServer server);
}
