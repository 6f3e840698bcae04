/*
 * Plugin whose behaviour is chosen by index. Index 0 registers a PluginFactory under the Renderer
 * key during install, and index 1 attaches a new Element to the ElementPlugin during apply. Other
 * indices do nothing in either method. The apply step needs an ElementPlugin to be present already
 * in the helper's secondary or primary list.
 */
package app.markdown;

import app.ads.ui.MixedHelper;

import elements.ElementPlugin;

import java.util.ArrayList;
import java.util.HashMap;

import nodes.Element;

import plugins.Plugin;
import plugins.PluginHost;
import plugins.Provider;
import plugins.ProviderChain;

import render.Renderer;

public final class PluginInstaller
    extends Plugin {
    public final int index;

    public PluginInstaller(int index) {
        this.index = index;
    }

    @Override
    public void apply(MixedHelper helper) {
        switch (index) {
            case 1:
                {
                    // Look for the element plugin among the secondary plugins first, then among the primary ones
                    ArrayList secondary = (ArrayList) helper.secondary;
                    int size = secondary.size();
                    Plugin plugin = null;
                    for (int i = 0; i < size; i++) {
                        Plugin candidate = (Plugin) secondary.get(i);
                        // isAssignableFrom also matches subclasses of ElementPlugin, and the first
                        // match in list order wins.
                        if (ElementPlugin.class.isAssignableFrom(candidate.getClass())) {
                            plugin = candidate;
                            break;
                        }
                    }

                    // Only a plugin found in the primary list is added as a dependency, so a match
                    // in the secondary list skips this block.
                    if (plugin == null) {
                        ArrayList primary = (ArrayList) helper.primary;
                        int primarySize = primary.size();
                        for (int i = 0; i < primarySize; i++) {
                            Plugin candidate = (Plugin) primary.get(i);
                            if (ElementPlugin.class.isAssignableFrom(candidate.getClass())) {
                                plugin = candidate;
                                break;
                            }
                        }

                        if (plugin == null) {
                            // Neither list holds an ElementPlugin, so apply cannot go on; the
                            // message lists the primary plugins.
                            throw new IllegalStateException("Requested plugin is not added: " + ElementPlugin.class.getName() + ", plugins: " + primary);
                        }

                        helper.addDependency(plugin);
                    }

                    ElementPlugin requestInstance = (ElementPlugin) plugin;
                    Element requestRule = new Element();
                    requestInstance.elements.add(requestRule);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void install(PluginHost host) {
        switch (index) {
            case 0:
                {
                    PluginFactory provider = new PluginFactory();

                    HashMap factories = host.providers;
                    Object key = Renderer.class;
                    // Registration keeps any earlier provider. If there is none, this one is
                    // stored directly. An existing chain gets it prepended, and a single earlier
                    // provider is wrapped into a new chain.
                    Provider current = (Provider) factories.get(key);
                    if (current == null) {
                        factories.put(key, provider);
                    } else if (current instanceof ProviderChain) {
                        ((ProviderChain) current).providers.add(0, provider);
                    } else {
                        // For example, if provider P was registered, the key now maps to a
                        // ProviderChain built with this factory as first argument and P as second.
                        factories.put(key, new ProviderChain(provider, current));
                    }
                    return;
                }
            default:
                return;
        }
    }
}
