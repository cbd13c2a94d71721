/*
 * Holds a large bank of public int slots, split into an upper and a lower group, together with an
 * array of handler objects that are each given a reference to this same instance. No code here
 * reads or writes the slots. Each slot starts at zero, as any int field does. Any code holding the
 * instance can change a slot directly, because none of them is final or private. Creating a
 * CounterSet also builds each of the listed handlers as part of the same construction, each one
 * bound to the new object.
 */
package app.pkginfo;

public final class CounterSet {

    /**
     * The upper group runs from the A slots through Z and ends with two Under slots. Letters A
     * through K each carry a base slot plus a, b and c variants.
     */
    public int upperSlotA;
    public int upperSlotAa;
    public int upperSlotAb;
    public int upperSlotAc;
    public int upperSlotB;
    public int upperSlotBa;
    public int upperSlotBb;
    public int upperSlotBc;
    public int upperSlotC;
    public int upperSlotCa;
    public int upperSlotCb;
    public int upperSlotCc;
    public int upperSlotD;
    public int upperSlotDa;
    public int upperSlotDb;
    public int upperSlotDc;
    public int upperSlotE;
    public int upperSlotEa;
    public int upperSlotEb;
    public int upperSlotEc;
    public int upperSlotF;
    public int upperSlotFa;
    public int upperSlotFb;
    public int upperSlotFc;
    public int upperSlotG;
    public int upperSlotGa;
    public int upperSlotGb;
    public int upperSlotGc;
    public int upperSlotH;
    public int upperSlotHa;
    public int upperSlotHb;
    public int upperSlotHc;
    public int upperSlotI;
    public int upperSlotIa;
    public int upperSlotIb;
    public int upperSlotIc;
    public int upperSlotJ;
    public int upperSlotJa;
    public int upperSlotJb;
    public int upperSlotJc;
    public int upperSlotK;
    public int upperSlotKa;
    public int upperSlotKb;
    public int upperSlotKc;
    /**
     * From L onward the upper group has only the base, a and b variants for each letter. In the
     * lower group, by contrast, every letter from A to Z has all four variants.
     */
    public int upperSlotL;
    public int upperSlotLa;
    public int upperSlotLb;
    public int upperSlotM;
    public int upperSlotMa;
    public int upperSlotMb;
    public int upperSlotN;
    public int upperSlotNa;
    public int upperSlotNb;
    public int upperSlotO;
    public int upperSlotOa;
    public int upperSlotOb;
    public int upperSlotP;
    public int upperSlotPa;
    public int upperSlotPb;
    public int upperSlotQ;
    public int upperSlotQa;
    public int upperSlotQb;
    public int upperSlotR;
    public int upperSlotRa;
    public int upperSlotRb;
    public int upperSlotS;
    public int upperSlotSa;
    public int upperSlotSb;
    public int upperSlotT;
    public int upperSlotTa;
    public int upperSlotTb;
    public int upperSlotU;
    public int upperSlotUa;
    public int upperSlotUb;
    public int upperSlotV;
    public int upperSlotVa;
    public int upperSlotVb;
    public int upperSlotW;
    public int upperSlotWa;
    public int upperSlotWb;
    public int upperSlotX;
    public int upperSlotXa;
    public int upperSlotXb;
    public int upperSlotY;
    public int upperSlotYa;
    public int upperSlotYb;
    public int upperSlotZ;
    public int upperSlotZa;
    public int upperSlotZb;
    /**
     * These two Under slots exist only in the upper group, and the lower group has no counterpart
     * for them.
     */
    public int upperSlotUnderA;
    public int upperSlotUnderB;

    /**
     * The lower group mirrors the upper names letter by letter but always includes the c variant
     * and never an Under slot. Code that walks the two groups in step must not assume they have
     * the same size or the same set of names.
     */
    public int lowerSlotA;
    public int lowerSlotAa;
    public int lowerSlotAb;
    public int lowerSlotAc;
    public int lowerSlotB;
    public int lowerSlotBa;
    public int lowerSlotBb;
    public int lowerSlotBc;
    public int lowerSlotC;
    public int lowerSlotCa;
    public int lowerSlotCb;
    public int lowerSlotCc;
    public int lowerSlotD;
    public int lowerSlotDa;
    public int lowerSlotDb;
    public int lowerSlotDc;
    public int lowerSlotE;
    public int lowerSlotEa;
    public int lowerSlotEb;
    public int lowerSlotEc;
    public int lowerSlotF;
    public int lowerSlotFa;
    public int lowerSlotFb;
    public int lowerSlotFc;
    public int lowerSlotG;
    public int lowerSlotGa;
    public int lowerSlotGb;
    public int lowerSlotGc;
    public int lowerSlotH;
    public int lowerSlotHa;
    public int lowerSlotHb;
    public int lowerSlotHc;
    public int lowerSlotI;
    public int lowerSlotIa;
    public int lowerSlotIb;
    public int lowerSlotIc;
    public int lowerSlotJ;
    public int lowerSlotJa;
    public int lowerSlotJb;
    public int lowerSlotJc;
    public int lowerSlotK;
    public int lowerSlotKa;
    public int lowerSlotKb;
    public int lowerSlotKc;
    public int lowerSlotL;
    public int lowerSlotLa;
    public int lowerSlotLb;
    public int lowerSlotLc;
    public int lowerSlotM;
    public int lowerSlotMa;
    public int lowerSlotMb;
    public int lowerSlotMc;
    public int lowerSlotN;
    public int lowerSlotNa;
    public int lowerSlotNb;
    public int lowerSlotNc;
    public int lowerSlotO;
    public int lowerSlotOa;
    public int lowerSlotOb;
    public int lowerSlotOc;
    public int lowerSlotP;
    public int lowerSlotPa;
    public int lowerSlotPb;
    public int lowerSlotPc;
    public int lowerSlotQ;
    public int lowerSlotQa;
    public int lowerSlotQb;
    public int lowerSlotQc;
    public int lowerSlotR;
    public int lowerSlotRa;
    public int lowerSlotRb;
    public int lowerSlotRc;
    public int lowerSlotS;
    public int lowerSlotSa;
    public int lowerSlotSb;
    public int lowerSlotSc;
    public int lowerSlotT;
    public int lowerSlotTa;
    public int lowerSlotTb;
    public int lowerSlotTc;
    public int lowerSlotU;
    public int lowerSlotUa;
    public int lowerSlotUb;
    public int lowerSlotUc;
    public int lowerSlotV;
    public int lowerSlotVa;
    public int lowerSlotVb;
    public int lowerSlotVc;
    public int lowerSlotW;
    public int lowerSlotWa;
    public int lowerSlotWb;
    public int lowerSlotWc;
    public int lowerSlotX;
    public int lowerSlotXa;
    public int lowerSlotXb;
    public int lowerSlotXc;
    public int lowerSlotY;
    public int lowerSlotYa;
    public int lowerSlotYb;
    public int lowerSlotYc;
    public int lowerSlotZ;
    public int lowerSlotZa;
    public int lowerSlotZb;
    public int lowerSlotZc;

    /**
     * Field initializers run in declaration order, so this array is filled after every int slot
     * above already holds zero. Each handler is constructed with this instance while its
     * construction is still under way, plus a null second argument. The position in the array,
     * from 0 for HandlerTL to 11 for HandlerTN, is the index by which each handler is reached.
     */
    public HandlerBase[] handlers = {
            new HandlerTL(this, null),
            new HandlerVM(this, null),
            new HandlerUN(this, null),
            new HandlerOO(this, null),
            new HandlerNO(this, null),
            new HandlerBP(this, null),
            new HandlerMP(this, null),
            new HandlerWQ(this, null),
            new HandlerZP(this, null),
            new HandlerTR(this, null),
            new HandlerUM(this, null),
            new HandlerTN(this, null),
    };

}
