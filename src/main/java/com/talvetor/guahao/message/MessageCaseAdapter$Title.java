package com.talvetor.guahao.message;

enum MessageCaseAdapter$Title
{
  write("\u75C5\u60C5\u4E3B\u8BC9", 1), 
  perfect("\u5B8C\u5584\u75C5\u5386", 2), 
  feedback("\u75C5\u60C5\u53CD\u9988", 3);
  private String text;
  private int type;

  private MessageCaseAdapter$Title(String text, int type) { this.text = text;
    this.type = type; }

  public int getType()
  {
    return this.type;
  }

  public static String textForType(int type) {
    for (MessageCaseAdapter$Title e : values()) {
      if (e.getType() == type)
        return e.text;
    }
    return "";
  }
}
