/*
 * Plain holder of public string fields for a user's login and profile details.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity.login;

public class UserIn {
	public String email; //登录邮箱
	public String password; //登录密码
	public String nickName; //用户昵称
	public String avatar; //用户头像
	public String spareStr1st;
	public String username;
	public String imgUrl;
}
