package com.ralsatec.base;

/**
 * A channel's entry point: the framework creates com.ralsatec.channel.<ccn>.Factory by name and
 * reaches the channel's parts through it.
 */
public interface IFactoryBase {
    ISdkBase getSdk();

    IUserBase getUser();

    IPayBase getPay();

    ILifecycleBase getLifecycle();
}
