package com.talvetor.guahao.message;

enum MessageCaseAdapter$Action
{
  write("\u586B\u5199\u75C5\u60C5\u4E3B\u8BC9", 1), 
  perfect("\u53BB\u5B8C\u5584\u75C5\u5386", 2), 
  feedback("\u53BB\u53CD\u9988\u75C5\u60C5", 3);
  private String text;
  private int type;

  private MessageCaseAdapter$Action(String text, int type) { this.text = text;
    this.type = type; }

  public int getType()
  {
    return this.type;
  }

  public static String textForType(int type) {
    for (MessageCaseAdapter$Action e : values()) {
      if (e.getType() == type)
        return e.text;
    }
    return "";
  }
}
