package org.cocos2dx.lib;

public final class R {
    public static final class string {
        public static final int done = 2130968577;
        public static final int go = 2130968578;
        public static final int next = 2130968579;
        public static final int search = 2130968580;
        public static final int send = 2130968581;
    }
}
