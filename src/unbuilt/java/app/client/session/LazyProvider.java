/*
 * Builds the value for one ClientSession holder, chosen by index. Later cases reach earlier values
 * through the owner's getters and holders, so every case except 0 goes through the client.
 */
package app.client.session;

import app.sensors.ValueSensor;
import app.sensors.factory.SensorFactory;

import functions.NoArgFunction;

public final class LazyProvider implements NoArgFunction {

    public final int index;
    public final ClientSession owner;

    public LazyProvider(ClientSession owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new SensorFactory(owner.context);
            case 1:
                return SensorFactory.createCache(this.owner.getClient(), null, 2);
            case 2:
                return SensorFactory.createValueSensor(this.owner.getCache());
            // Uses the value sensor from case 2 when it is non-null, and otherwise a fallback
            // built from the client.
            case 3:
                ValueSensor value = (ValueSensor) this.owner.resultLazy.getValue();
                return value == null ? SensorFactory.createFallback(this.owner.getClient()) : value;
            case 4:
                return this.owner.getClient().getData();
            case 5:
                return SensorFactory.createPressureSensor(this.owner.getClient());
            // Index 6, and any other index not matched above, returns the client's isActive()
            // result.
            default:
                return this.owner.getClient().isActive();
        }
    }
}
