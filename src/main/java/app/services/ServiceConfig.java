package app.services;

/** Settings a ProvidedService is built with. */
public interface ServiceConfig {
}
