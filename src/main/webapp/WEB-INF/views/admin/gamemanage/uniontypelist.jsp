<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟游戏类型</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟游戏类型</h3>
<form action="${ctx}/uniontype/view">
	联盟 <select name="unionid"><option value="0">全部联盟的游戏</option>
	<c:forEach items="${unionwebconfig}" var="u"><option value="${u.id}" ${u.id == unionid ? 'selected' : ''}>${fn:escapeXml(u.unionname)}[${u.id}]</option></c:forEach></select>
	<button>查看</button>
</form>
<%@ include file="/WEB-INF/views/admin/clientconfig/push.jspf" %>
<c:if test="${unionid > 0}">
<fieldset><legend>添加类型</legend>
	<form action="${ctx}/uniontype/view" method="post">
		<input type="hidden" name="act" value="add"><input type="hidden" name="unionid" value="${unionid}"><input type="hidden" name="returnunid" value="${unionid}">
		名称 <input name="typename"> 类型ID <input name="typeid" size="4"> 排序 <input name="sortid" size="4"> <button>添加</button>
	</form>
</fieldset>
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>名称 / 类型ID / 排序</th><th>操作</th><th>推送到服务器</th></tr>
	<c:forEach items="${list}" var="t">
	<tr><td>${t.autoId}</td><td>${t.unionId}</td>
		<td><form action="${ctx}/uniontype/view" method="post" style="margin:0">
			<input type="hidden" name="act" value="update"><input type="hidden" name="autoid" value="${t.autoId}"><input type="hidden" name="returnunid" value="${unionid}">
			<input name="typename" value="${fn:escapeXml(t.name)}"> <input name="typeid" value="${t.typeId}" size="4"> <input name="sortid" value="${t.sort}" size="4"> <button>修改</button>
		</form></td>
		<td><a href="${ctx}/uniontype/view?act=delcmd&autoid=${t.autoId}&returnunid=${unionid}">删除</a></td>
		<td><button onclick="push('typelist', 'add', ${t.autoId})">添加</button> <button onclick="push('typelist', 'update', ${t.autoId})">更新</button>
			<button onclick="push('typelist', 'delcmd', ${t.autoId})">删除</button></td></tr>
	</c:forEach>
</table>
</c:if>
<c:if test="${unionid <= 0}">
<table border="1">
	<tr><th>编号</th><th>联盟</th><th>类型ID</th><th>KindID</th><th>名称</th><th>排序</th></tr>
	<c:forEach items="${gamelist}" var="k"><tr><td>${k.autoId}</td><td>${k.unionId}</td><td>${k.typeId}</td><td>${k.kindId}</td><td>${fn:escapeXml(k.name)}</td><td>${k.sort}</td></tr></c:forEach>
</table>
</c:if>
<fieldset><legend>复制类型</legend>
	<form action="${ctx}/uniontype/view" method="post"><input type="hidden" name="act" value="copy">
		从联盟 <input name="fromunionid" size="6" value="${unionid > 0 ? unionid : ''}"> 复制到联盟 <input name="tounionid" size="6"> <button>复制</button></form>
</fieldset>
</body>
</html>
