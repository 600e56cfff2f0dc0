/*
 * Declares an abstract start and stop pair that each concrete model must implement.
 */
package cn.galteza.hkoffice.base;

public abstract class BaseModel {
    public abstract void start();
    public abstract void stop();
}
