package com.selretro.library;

public final class R
{
  public static final class attr
  {
    public static final int drawSelectorOnTop = 2130772082;
    public static final int itemMargin = 2130772084;
    public static final int numColumns = 2130772083;
  }

  public static final class styleable
  {
    public static final int[] StaggeredGridView = { 2130772082, 2130772083, 2130772084 };
    public static final int StaggeredGridView_drawSelectorOnTop = 0;
    public static final int StaggeredGridView_itemMargin = 2;
    public static final int StaggeredGridView_numColumns = 1;
  }
}
