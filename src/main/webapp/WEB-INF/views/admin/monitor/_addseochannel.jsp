<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增SEO渠道</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>新增SEO渠道</h3>
<p><a href="${ctx}/monitor/seodetail">返回日志</a></p>
<form id="f" onsubmit="return false">
	渠道名称 <input name="channelname"> 联盟ID <input name="unionid" size="6"> 子联盟ID <input name="childunid" size="6">
	<button onclick="post('monitor/addseochannel', formData('#f'), function (r) { show(r); })">保存</button>
</form>
</body>
</html>
