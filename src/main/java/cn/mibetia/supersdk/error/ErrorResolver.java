package cn.mibetia.supersdk.error;

/** 错误信息解析，同 {@link StatusCodes} */
public class ErrorResolver extends StatusCodes {
}
