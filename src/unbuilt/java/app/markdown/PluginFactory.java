/*
 * Provider that returns a new ParserPlugin on each call and ignores the environment and host.
 */
package app.markdown;

import config.Environment;

import parser.ParserPlugin;

import plugins.PluginHost;
import plugins.Provider;

public final class PluginFactory
    implements Provider {
    @Override
    public final Object provide(Environment environment, PluginHost host) {
        return new ParserPlugin();
    }
}
