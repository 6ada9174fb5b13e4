/*
 * Runs GenResTypes.main on a two-type definition file and checks the text it writes. The output
 * path first holds 10000 zero bytes, so the expected tail only matches if main replaces the file
 * instead of writing over its start. Only the end of the output is compared, from the close of a
 * comment onward.
 */
package com.ibm.gpm.pm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * GenResTypes turns a resource type definition text into the statements that build the
 * RMFResType objects.
 */
class GenResTypesTest
{
  @Test
  void twoTypesGiveTheirStatements(@TempDir Path dir) throws Exception
  {
    File in = new File(dir.toFile(), "restypes.txt");
    File out = new File(dir.toFile(), "restypes.out");
    Files.write(in.toPath(), ("GLOBAL_ID = \"STORAGE\"\n"
                            + "COUNTERS = {\n"
                            + "  GpmAppl.RMF#0a01,\n"
                            + "  GpmAppl.RMF#0a02\n"
                            + "}\n"
                            + "HELP_ID = 1210\n"
                            + "GLOBAL_ID = \"VOLUME\"\n"
                            + "COUNTERS = {\n"
                            + "  GpmAppl.RMF#0c10\n"
                            + "}\n"
                            + "HELP_ID = 1220\n").getBytes());
    // Zero bytes left after the generated text would make the endsWith check fail.
    Files.write(out.toPath(), new byte[10000]); // an older, longer output is replaced

    GenResTypes.main(new String[] { in.getPath(), out.getPath() });

    String text = new String(Files.readAllBytes(out.toPath()));
    // The indent that starts each array entry line in the generated code.
    String sp = "                                       ";
    // Each counter id becomes an int with 0x8d in front of its suffix, e.g. GpmAppl.RMF#0a01 gives
    // 0x8d0a01. STORAGE gets setSingle(true) and three contained types, none of which appear in
    // the input. VOLUME gets setSingle(false) and null.
    assertTrue(text.endsWith(
        "        */\n"
      + "       resType = addResType( new RMFResType( \"STORAGE\" ) );\n"
      + "       resType.setSingle( true );\n"
      + "       resType.setContained( new String[] {\n"
      + sp + " \"AUXILIARY_STORAGE\",\n"
      + sp + " \"CENTRAL_STORAGE\",\n"
      + sp + " \"EXPANDED_STORAGE\",\n"
      + sp + "} );\n"
      + "       resType.setMetricIds( new int[] {\n"
      + sp + "  0x8d0a01,\n"
      + sp + "  0x8d0a02\n"
      + sp + "} );\n"
      + "       resType.setHelpId( 1210 );\n"
      + "       resType = addResType( new RMFResType( \"VOLUME\" ) );\n"
      + "       resType.setSingle( false );\n"
      + "       resType.setContained( null );\n"
      + "       resType.setMetricIds( new int[] {\n"
      + sp + "  0x8d0c10\n"
      + sp + "} );\n"
      + "       resType.setHelpId( 1220 );\n"), text);
  }
}
