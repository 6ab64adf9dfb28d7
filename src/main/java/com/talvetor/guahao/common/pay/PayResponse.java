package com.talvetor.guahao.common.pay;

public interface PayResponse <ERROR, SUCCESS>{
}
