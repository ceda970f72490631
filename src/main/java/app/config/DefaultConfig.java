package app.config;

import d.f.a.a.c_2;

public final class DefaultConfig implements c_2.a_2 {

    public static final DefaultConfig INSTANCE = new DefaultConfig();

}
