<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>赠送银两记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>赠送银两记录</h3>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>用户ID</th><th>在线时长</th><th>赠送</th><th>次数</th><th>原分数</th><th>新分数</th><th>IP</th><th>时间</th></tr></thead>
</table>
<script>
var table = grid('#list', 'recordgift/query', ['logId', 'userId', 'onlineTimeCount', 'giftScore', 'giftCount', 'oldScore', 'newScore', 'ips',
	{mData: 'collectDate', mRender: function (t) { return t ? new Date(t).toLocaleString() : ''; }}]);
</script>
</body>
</html>
