package com.ibm.gpm;

/**
 * Implemented by objects whose variables are replaced with values from a VarSpace.
 */
public interface PMVarOwner
{

  /**
   * Variables substituted with values.
   */
  public boolean substituteVars(VarSpace vs, boolean forceSubst);

}
