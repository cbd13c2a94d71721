// Part of the ads stand-in: a plain type that the decompiled Mobile Ads internals in
// src/main/java/app/pkginfo compile against. Nothing in the app calls it.
package app.pkginfo;

public class HandlerBase {
    public final CounterSet owner;
    public final Object extra;

    public HandlerBase(CounterSet owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }
}

final class HandlerTL extends HandlerBase {
    HandlerTL(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerVM extends HandlerBase {
    HandlerVM(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerUN extends HandlerBase {
    HandlerUN(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerOO extends HandlerBase {
    HandlerOO(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerNO extends HandlerBase {
    HandlerNO(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerBP extends HandlerBase {
    HandlerBP(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerMP extends HandlerBase {
    HandlerMP(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerWQ extends HandlerBase {
    HandlerWQ(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerZP extends HandlerBase {
    HandlerZP(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerTR extends HandlerBase {
    HandlerTR(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerUM extends HandlerBase {
    HandlerUM(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}

final class HandlerTN extends HandlerBase {
    HandlerTN(CounterSet owner, Object extra) {
        super(owner, extra);
    }
}
