package com.ibm.gpm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VarSpaceTest
{
    @Test
    void substitutesResolvedAndKeepsUnresolved()
    {
        VarSpace vs = new VarSpace();
        vs.resolveOrCreateVariable("~DIR", "dir", "/tmp");

        // "~X" ends at '.', is unknown, so it stays and is listed as unresolved
        assertEquals("cd /tmp;ls ~X.log", vs.substituteVariables("cd ~DIR;ls ~X.log", VarSpace.getSC()));
        Variable[] unres = vs.getUnresolved();
        assertEquals(1, unres.length);
        assertEquals("~X", unres[0].getName());
        assertFalse(unres[0].isResolved());

        vs.resolveVariable("~X", "a");
        assertNull(vs.getUnresolved());
        assertEquals("a.log", vs.substituteVariables("~X.log", VarSpace.getSC()));
        // a variable whose name starts an unknown one before it
        assertEquals("~XY a", vs.substituteVariables("~XY ~X", VarSpace.getSC()));

        // a reset variable is unresolved again and is left in the text
        vs.resetVar("~DIR");
        assertEquals("cd ~DIR", vs.substituteVariables("cd ~DIR", VarSpace.getSC()));
    }

    @Test
    void varSpaceSectionRoundTrip(@TempDir Path dir)
    {
        VarSpace vs = new VarSpace();
        vs.resolveOrCreateVariable("~AN_R3D", "R3D resource description", "SYS1 -");
        vs.addUnresolved("~RMF_DOMID");
        String file = new File(dir.toFile(), "vs.po").getPath();
        assertTrue(new VSSection().write(vs, file));

        VarSpace read = new VarSpace();
        read.read(file);
        assertEquals(2, read.numberOfVars());
        assertEquals("SYS1 -", read.getResolved("~AN_R3D"));
        assertFalse(read.getVarByName("~RMF_DOMID").isResolved());
    }
}
